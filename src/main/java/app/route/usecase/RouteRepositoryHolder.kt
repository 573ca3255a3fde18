/*
 * Wraps a NotificationRepository as a GetProfileInfoUseCase and declares no members of its own.
 */
package app.route.usecase

import app.repository.NotificationRepository

internal class RouteRepositoryHolder(val repository: NotificationRepository) : GetProfileInfoUseCase
